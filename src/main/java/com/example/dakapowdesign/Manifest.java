/*
 * Exposes one custom permission name as a string constant for use in code.
 */
package com.example.dakapowdesign;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.example.dakapowdesign.permission.JPUSH_MESSAGE";
    }
}
