package com.lannelio.woodata.entities.response;

/** A country of the filter: label shown, value the country code (type -1 is "all"). */
public class CountryRe {
    public int type;
    public String label;
    public String value;
}
