/*
 * One story: its title, the URL of its image and its text, all read-only.
 */
package com.garvatia.Models;

public class GetStoriesItem {

    private String tittle;
    private String url;
    private String story;

    public String getTittle() {
        return tittle;
    }

    public String getUrl() {
        return url;
    }

    public String getStory() {
        return story;
    }
}
