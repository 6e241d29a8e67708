/*
 * Wraps the list of story entries that the stories response carries under items.
 */
package com.garvatia.Models;

import java.util.List;

/**
 * Response of allstories.php.
 */
public class GetStories {

    private List<GetStoriesItem> items;

    public List<GetStoriesItem> getItems() {
        return items;
    }
}
