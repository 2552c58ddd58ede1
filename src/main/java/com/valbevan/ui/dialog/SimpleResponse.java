/*
 * Payload-free response envelope; toLzyResponse copies code and message into a raw LzyResponse,
 * leaving result null.
 */
package com.valbevan.ui.dialog;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String message;

    public LzyResponse toLzyResponse() {
        LzyResponse r = new LzyResponse();
        r.code = this.code;
        r.message = this.message;

        return r;
    }
}
