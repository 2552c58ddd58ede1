/*
 * Interface with two hooks, `searchGO` and `selectText`, each receiving a key string.
 */
package com.valbevan.callback;

public interface SearchBack {
    public void searchGO(String key);

    public void selectText(String key);
}
