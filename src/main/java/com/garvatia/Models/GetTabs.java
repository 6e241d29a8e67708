package com.garvatia.Models;

/**
 * Response of tabst.php: the tab setting, as text.
 */
public class GetTabs {

    /**
     * A single string, not a list: tabst.php sends one value.
     */
    private String items;

    public String getItems() {
        return items;
    }
}
