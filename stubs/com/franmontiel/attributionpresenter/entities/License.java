// Stand-in for the AttributionPresenter library's License (not served by any registry here): a software licence with its display name.
package com.franmontiel.attributionpresenter.entities;

public enum License {
    APACHE("Apache License 2.0");

    private final String licenseName;

    License(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getName() {
        return licenseName;
    }
}
