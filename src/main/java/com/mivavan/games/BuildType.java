/*
 * Enumerates the distribution channels a build can target, which select its store links.
 */
package com.mivavan.games;

public enum BuildType
{
    AMAZON, MARKET, SLIDEME, GETJAR, PIT
}
