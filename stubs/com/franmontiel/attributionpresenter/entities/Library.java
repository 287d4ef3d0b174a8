// Stand-in for the AttributionPresenter library's Library (not served by any registry here): ready-made attributions for common libraries.
package com.franmontiel.attributionpresenter.entities;

/**
 * This stub defines only three libraries, while the library's own Library enum offers many more
 * constants.
 */
public enum Library {
    RX_JAVA(attribution("RxJava", "Copyright (c) 2016-present, RxJava Contributors",
            "https://github.com/ReactiveX/RxJava")),
    RX_ANDROID(attribution("RxAndroid", "Copyright 2015 The RxAndroid authors",
            "https://github.com/ReactiveX/RxAndroid")),
    DAGGER_2(attribution("Dagger 2", "Copyright 2012 The Dagger Authors",
            "https://github.com/google/dagger"));

    private final Attribution attribution;

    Library(Attribution attribution) {
        this.attribution = attribution;
    }

    public Attribution getAttribution() {
        return attribution;
    }

    private static Attribution attribution(String name, String copyrightNotice, String website) {
        return new Attribution.Builder(name)
                .addCopyrightNotice(copyrightNotice)
                .addLicense(License.APACHE)
                .setWebsite(website)
                .build();
    }
}
