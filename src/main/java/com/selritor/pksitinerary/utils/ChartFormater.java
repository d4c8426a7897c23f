/*
 * Formats chart axis values as labels with Chinese units, picked by the type given at
 * construction.
 */
package com.selritor.pksitinerary.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

public class ChartFormater implements IAxisValueFormatter
 {
     public static final int MONEY=1;
    public static final int NUMBER=2;
    public static final int MON=3;
  private int type;
  public ChartFormater(int type)
  {this.type=type;}

   @Override
     public String getFormattedValue(float value, AxisBase axis)
   {
        StringBuilder s=new StringBuilder();
        int intValue=(int)value;
        switch (type)
        {
            // Thousands and ten-thousands use integer division: 2500 gives "2千", 35000 gives "3萬";
            // values outside both ranges, such as 9500, print whole with "元".
            case MONEY:
                if(value>=1e3&&value<9e3)return String.format(Locale.TAIWAN,"%d千",intValue/1000);
                if(value>=1e4&&value<9e7)return String.format(Locale.TAIWAN,"%d萬",intValue/10000);
                return intValue+"元";

            case NUMBER:
                s.append(intValue).append("件");
                return s.toString();
            case MON:
            // Unknown types fall through to month labels, which add one to a zero-based month: 0
            // gives "1月".
            default:
                return (intValue+1)+"月";
        }
     }
    @Override
    public int getDecimalDigits() {
        return 0;
    }

  }
