package com.alvelix.runquick.model;

/**
 * A sort or filter option. hasMore starts true and nothing in this class changes it. setName
 * sets the keyword.
 */
public class PageQuery {
    private int id;
    private String keyword;
    private boolean hasMore = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setName(String name) {
        this.keyword = name;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
