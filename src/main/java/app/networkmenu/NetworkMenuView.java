package app.networkmenu;

import net.grandcentrix.thirtyinch.TiView;

public interface NetworkMenuView extends TiView {

    void connect();

    /**
     * Actions offered for one network; NetworkListView.showNetworkActions receives a list of them.
     */
    enum Action {
        /**
         * Connect to the network and memorize it
         */
        CONNECT_AND_MEMORIZE,

        /**
         * Just connect to the network
         */
        CONNECT,

        /**
         * Save the selected network
         */
        SAVE,

        /**
         * Edit network details
         */
        EDIT,

        /**
         * Share the network
         */
        SHARE
    }
}
