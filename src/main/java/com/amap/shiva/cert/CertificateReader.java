/*
 * Parses every certificate in a file with a CertificateFactory, requires each one to be an
 * X509Certificate, and builds a '#'-separated line for each from its subject, issuer, hex serial,
 * validity dates, signature algorithm and version. readCertificateFile does the reading and type
 * check and builds that line inline; describeCertificate builds the same line for one certificate
 * on its own. Every exit path calls AppMethodBeat.o with the same id that AppMethodBeat.i opened
 * with.
 */
package com.amap.shiva.cert;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.FileInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;

public final class CertificateReader {
    private void readCertificateFile(String path) throws Exception {
        AppMethodBeat.i(14321);
        FileInputStream in = new FileInputStream(path);
        CertificateFactory factory = null;
        try {
            factory = CertificateFactory.getInstance("");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        Collection<? extends Certificate> collection = null;
        try {
            // Any parse failure is rethrown as a plain Exception that wraps the cause. The
            // exception for an empty collection is raised inside this try, so it is caught and
            // wrapped in the same way.
            collection = factory.generateCertificates(in);
            if (collection.isEmpty()) {
                Exception exception = new Exception();
                AppMethodBeat.o(14321);
                throw exception;
            }
        } catch (Exception e3) {
            Exception exception2 = new Exception(e3);
            AppMethodBeat.o(14321);
            throw exception2;
        }
        // The array is sized to the collection, so toArray fills it in place instead of allocating
        // another one.
        Certificate[] cts = collection.toArray(new Certificate[collection.size()]);
        for (int i = 0; i < cts.length; i++) {
            X509Certificate cert;
            try {
                // A certificate that is not X.509 fails this cast with ClassCastException. That
                // becomes the "Not X.509 certificate" exception and ends the loop.
                cert = (X509Certificate) cts[i];
            } catch (Exception e) {
                Exception exception3 = new Exception("Not X.509 certificate");
                AppMethodBeat.o(14321);
                throw exception3;
            }
            // The description is built but never used.
            StringBuilder buf = new StringBuilder("#");
            buf.append(cert.getSubjectDN().toString()).append("#").append(cert.getIssuerDN().toString()).append("#").append(cert.getSerialNumber().toString(16)).append("#").append(cert.getNotBefore().toString()).append("#").append(cert.getNotAfter().toString()).append("#").append(cert.getSigAlgName()).append("#").append(cert.getVersion()).append("#");
        }
        AppMethodBeat.o(14321);
    }

    private static void describeCertificate(X509Certificate cert) throws Exception {
        AppMethodBeat.i(14334);
        StringBuilder buf = new StringBuilder("#");
        // The line both starts and ends with '#', for example "#subject#issuer#1a2b#...#3#". The
        // serial is lowercase hex from BigInteger.toString(16), so serial 6699 appears as "1a2b".
        buf.append(cert.getSubjectDN().toString()).append("#").append(cert.getIssuerDN().toString()).append("#").append(cert.getSerialNumber().toString(16)).append("#").append(cert.getNotBefore().toString()).append("#").append(cert.getNotAfter().toString()).append("#").append(cert.getSigAlgName()).append("#").append(cert.getVersion()).append("#");
        AppMethodBeat.o(14334);
    }
}
