package com.beltera.mcs.views;

/** Adds a card to Google Pay: a card page; the home screen and its carousel open it with the card's extras. */
public class GooglePayActivity extends CardDetailBaseActivity {
}
