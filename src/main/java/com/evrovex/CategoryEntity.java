package com.evrovex;

/**
 * The game server's answer to the category request: {"data":{"userCategory":N}}.
 */
public class CategoryEntity {
    public Data data;

    public static class Data {
        public int userCategory;
    }
}
