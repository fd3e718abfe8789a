package com.lanvitor.android.user.data;

/**
 * The catalog of topics.
 */
public class CatalogListBean {
}
