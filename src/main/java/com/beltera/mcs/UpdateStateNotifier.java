/*
 * Maps a short state code to an ApplicationCallbacks method on each setState call: 0 calls
 * onReady, 1 calls onUpdateProgress, 2 calls onUpdateComplete with null and 3 calls onQuit. Any
 * other code notifies nothing.
 */
package com.beltera.mcs;

import com.beltera.mcs.controller.ControllerState;

public class UpdateStateNotifier {

    private ApplicationCallbacks listener;
    private short state = -1;

    /**
     * setState runs before listener is assigned, so the constructor's state is stored but not
     * reported; notifyState returns early when listener is null.
     */
    public UpdateStateNotifier(ApplicationCallbacks listener, short state){
        this.setState(state);
        this.listener = listener;
    }


    public void setState(short state){
        try {
            this.state = state;
            this.notifyState();
        } catch (ControllerState.ParseException e) {
        }
    }
    private void notifyState() {
        try {

            if(listener == null)
                return;

            switch (state) {
                case 0:
                    listener.onReady();
                    break;
                case 1:
                    listener.onUpdateProgress();
                    break;
                case 2:
                    listener.onUpdateComplete(null);
                    break;
                case 3:
                    listener.onQuit();
                    break;
            }

        } catch (ControllerState.ParseException e) {
        }
    }
}
