package com.alvelix.runquick.model;

/**
 * Paging state for a list query. page starts at 0, and hasMore starts true and nothing in this
 * class changes it.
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
