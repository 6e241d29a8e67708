/*
 * One video: the id that the player loads, and the thumbnail URL shown in the grid.
 */
package com.garvatia.Models;

public class GetVideosItem {

    private String videoId;
    private String videoThumb;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoThumb() {
        return videoThumb;
    }
}
