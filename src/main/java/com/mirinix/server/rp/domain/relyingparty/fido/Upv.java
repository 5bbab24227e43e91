package com.mirinix.server.rp.domain.relyingparty.fido;

/**
 * UAF protocol version of a header, such as 1.0.
 */
public class Upv {
    private int major;
    private int minor;

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }
}
