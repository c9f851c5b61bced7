package com.mivonia.ramadandiabetesandme.model;

/**
 * Plain holder for a section's id, title, description, sort order and count; the setters store
 * values without checking them.
 */
public class Section {
    private int id;
    private String title;
    private String description;
    /**
     * Ordering key for the section, stored exactly as given.
     */
    private int sortOrder;
    /**
     * The count is stored exactly as set; nothing here derives or checks it.
     */
    private int count;

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
