package com.zalvono.uscc.model;

/**
 * One saved image of the album, by its file path.
 */
public class FilePath {
    public String path;

    public FilePath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
