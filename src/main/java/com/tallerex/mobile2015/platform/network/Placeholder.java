/*
 * Empty package-private class with no members or behavior.
 */
package com.tallerex.mobile2015.platform.network;

class Placeholder {
}
