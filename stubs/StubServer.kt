// Stands in for the outside servers: the reciters web API (http://www.mp3quran.net), the verse
// audio host (https://verse.mp3quran.net) and the translation files (https://tanzil.net). It serves
// the files under stubs/www/<host>/<path>, the host taken from the request's Host header; stubs/hosts
// points those names here.
package com.melravan.quran.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StubServer {
    private val www = File("stubs/www")
    private var started = false

    /**
     * Starts HTTP on port 80 and HTTPS on 443 once. A second call does nothing, and so does a call
     * finding the ports bound by an earlier start in this JVM (another class loader's copy).
     */
    @JvmStatic @Synchronized
    fun start() {
        if (started) return
        val pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit")
        val trust = File(System.getProperty("javax.net.ssl.trustStore", "target/stubs/truststore.p12"))
        val keys = File(trust.parentFile, "server.p12")
        if (!trust.exists()) makeCertificate(keys, trust, pass)
        try {
            val loopback = InetAddress.getLoopbackAddress()
            val http = HttpServer.create(InetSocketAddress(loopback, 80), 0)
            val https = HttpsServer.create(InetSocketAddress(loopback, 443), 0)
            https.httpsConfigurator = HttpsConfigurator(sslContext(keys, pass))
            for (server in listOf(http, https)) {
                server.createContext("/", ::serve)
                server.start()
            }
        } catch (e: BindException) {
            // Already served by an earlier start in this JVM.
        }
        started = true
    }

    private fun serve(exchange: HttpExchange) {
        val host = exchange.requestHeaders.getFirst("Host").substringBefore(':')
        val file = File(www, host + exchange.requestURI.path)
        val body = when {
            file.isDirectory -> {
                exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                file.list()!!.sorted().joinToString("\n", "<html><body>\n", "\n</body></html>\n") {
                    "<a href=\"$it\">$it</a>"
                }.toByteArray()
            }
            file.isFile -> file.readBytes()
            else -> null
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
        }
        exchange.close()
    }

    /** A self-signed certificate for the served names in [keys], and [trust] trusting it. */
    private fun makeCertificate(keys: File, trust: File, pass: String) {
        trust.parentFile.mkdirs()
        val cert = File(trust.parentFile, "server.cer").path
        keytool("-genkeypair", "-alias", "stubs", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=stubs",
            "-ext", "SAN=dns:www.mp3quran.net,dns:verse.mp3quran.net,dns:tanzil.net,dns:localhost",
            "-keystore", keys.path, "-storepass", pass)
        keytool("-exportcert", "-alias", "stubs", "-keystore", keys.path, "-storepass", pass, "-file", cert)
        keytool("-importcert", "-noprompt", "-alias", "stubs", "-file", cert, "-keystore", trust.path, "-storepass", pass)
    }

    private fun keytool(vararg args: String) {
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val exit = ProcessBuilder(keytool, *args).inheritIO().start().waitFor()
        check(exit == 0) { "keytool ${args[0]} failed: $exit" }
    }

    private fun sslContext(keys: File, pass: String): SSLContext {
        val store = KeyStore.getInstance("PKCS12")
        keys.inputStream().use { store.load(it, pass.toCharArray()) }
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        managers.init(store, pass.toCharArray())
        return SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
    }
}
