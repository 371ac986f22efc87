package com.lanteza.features.rdc.vertifi.model;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

/**
 * This is per-deposit data that the developer can populate as needed.
 */
public class DepositItem {


    /**
     * Front and back images of the deposit.
     */
    public final DepositImage frontImage;
    public final DepositImage backImage;

    /**
     * The following fields are provided for the developer to set values.
     */
    public double depositAmount = 0;
    public double depositAmountCAR = 0;
    public String ssoKey = null;


    public DepositItem() {
        int frontNameSeed;
        int frontColorSeed;
        this.frontImage = new DepositImage(AwaitKt$1.substring((frontNameSeed = AwaitKt$1
    .substring()) * 4 % frontNameSeed != 0 ? WindowInsetsControllerCompat$1
    .split(16, "qY@#w][!T`#h~/PwbFjug6WqBQG6") : "ufzxc6it|", 147), AwaitKt$1.substring((frontColorSeed = AwaitKt$1
    .substring()) * 2 % frontColorSeed == 0 ? "{lpnu]`kiiu&czl"
    : AwaitKt$1.substring(">h<h>;l:mqv phr~y+g*|.\u007fbgc`021n6:nn9", 88), 925));
        int backNameSeed;
        int backColorSeed;
        this.backImage = new DepositImage(AwaitKt$1.substring((backNameSeed = AwaitKt$1
    .substring()) * 2 % backNameSeed != 0 ? WindowInsetsControllerCompat$1
    .split(44, ">kk9(tv%9-#//4..%$3'%w$np$sr,x)r{.z-") : "%)*!e<#)", -57), AwaitKt$1.substring((backColorSeed = AwaitKt$1
    .substring()) * 5 % backColorSeed != 0 ? AwaitKt$1.substring("\ud82c\udea4", 17)
    : "//,;\u000e1<8:$y2)=", 3021));
    }
}
