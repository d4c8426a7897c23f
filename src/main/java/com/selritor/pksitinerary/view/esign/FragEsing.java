/*
 * Declares an empty activity that adds nothing to AppCompatActivity.
 */
package com.selritor.pksitinerary.view.esign;

import androidx.appcompat.app.AppCompatActivity;

public class FragEsing extends AppCompatActivity {
}
