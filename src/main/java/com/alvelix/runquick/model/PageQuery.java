package com.alvelix.runquick.model;

/**
 * Paging state for a list query. page starts at 0, and hasMore starts true and nothing in this
 * class changes it. As a sort or filter option, setId sets the page and setName the keyword.
 */
public class PageQuery {
    private int page;
    private String keyword;
    private boolean hasMore = true;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setId(int id) {
        this.page = id;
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
