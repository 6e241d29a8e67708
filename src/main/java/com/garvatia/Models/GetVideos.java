/*
 * Wraps the list of video entries that the videos response carries under items.
 */
package com.garvatia.Models;

import java.util.List;

/**
 * Response of kidst.php.
 */
public class GetVideos {

    private List<GetVideosItem> items;

    public List<GetVideosItem> getItems() {
        return items;
    }
}
