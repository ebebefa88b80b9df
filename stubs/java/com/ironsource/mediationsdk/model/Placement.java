// Stand-in for ironSource SDK 7.x (com.ironsource.mediationsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and show fails with "no ad available".
package com.ironsource.mediationsdk.model;

/** The placement a rewarded video event is for; none is ever reported here. */
public class Placement {
}
