// Stand-in for the AttributionPresenter library's License (not served by any registry here): a software licence with its display name and text URL.
package com.franmontiel.attributionpresenter.entities;

public enum License {
    APACHE("Apache License 2.0", "https://www.apache.org/licenses/LICENSE-2.0");

    private final String licenseName;
    private final String url;

    License(String licenseName, String url) {
        this.licenseName = licenseName;
        this.url = url;
    }

    public String getName() {
        return licenseName;
    }

    public String getUrl() {
        return url;
    }
}
