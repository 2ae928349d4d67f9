/*
 * Holds the list of certificates that a CertDetector check is given.
 */
package com.netease.htprotect.security;

import java.security.cert.Certificate;
import java.util.List;

public class CertContext {
    public List<Certificate> certificates;
}
