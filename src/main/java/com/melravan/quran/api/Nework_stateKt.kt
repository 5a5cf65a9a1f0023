/*
 * Tracks connectivity through a NetworkCallback that keeps a list of networks it has seen,
 * deduplicated by networkHandle. isNetworkConnected is true while that list is not empty. It stays
 * false until the callback is registered and reports a network.
 */
@file:JvmName("Nework_stateKt")

package com.melravan.quran.api

import android.net.ConnectivityManager
import android.net.Network

val connectivityManagerCallback =
    object : ConnectivityManager.NetworkCallback() {
        private val activeNetworks: MutableList<Network> = mutableListOf()

        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            // A repeated onAvailable for the same handle does not add a second entry.
            if (!activeNetworks.any { it.networkHandle == network.networkHandle }) {
                activeNetworks.add(network)
            }

            isNetworkConnected = activeNetworks.isNotEmpty()
        }

        override fun onLost(network: Network) {
            super.onLost(network)

            // Removes every entry with the lost handle, so the flag only clears once no network
            // remains.
            activeNetworks.removeAll { it.networkHandle == network.networkHandle }

            isNetworkConnected = activeNetworks.isNotEmpty()
        }
    }

var isNetworkConnected: Boolean=false
