/*
 * Carries a theme number on the bus; the no-argument constructor leaves it at 0.
 */
package com.zenrivik.client.net.event;

public class ChangeThemeEvent {

    int mThemeInt;

    public ChangeThemeEvent(){

    }

    public ChangeThemeEvent(int themeInt){
        this.mThemeInt = themeInt;
    }

    public int getThemeInt(){
        return mThemeInt;
    }
}
