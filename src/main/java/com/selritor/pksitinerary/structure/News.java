package com.selritor.pksitinerary.structure;

/**
 * One announcement of the bulletin board (ActNews): its title, the image markup shown in the
 * card's WebView, the text after the first paragraph and the link it points to.
 */
public class News {
    private String title;
    private String uri;
    private String content;
    private String link;

    /**
     * The four values are kept exactly as given, nulls included; nothing is trimmed or checked.
     */
    public News(String title, String uri, String content, String link) {
        this.title = title;
        this.uri = uri;
        this.content = content;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public String getContent() {
        return content;
    }
}
