/*
 * Routes incoming packets to feature plugins by feature id. Subclasses register plugins with
 * addPlugin, then start or stop them all together.
 */
package com.quarinia.qtil.vendor.logi.vendors

import g.f.a.a.a.d.f.Packet
import g.f.a.a.a.d.f.Vendor
import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.d.f.k.FeaturePlugin
import java.util.concurrent.ConcurrentHashMap

/**
 * The V3 vendor for one vendor id: it holds the feature plugins added to it and hands each packet
 * of its vendor id to the plugin of the packet's feature.
 */
abstract class LogiV3RawVendor(private val vendorId: Int, protected val sender: Sender) : Vendor {
    /**
     * A concurrent map lets packets be handled while plugins are added; adding a second plugin
     * with the same featureId replaces the first.
     */
    private val plugins = ConcurrentHashMap<Int, FeaturePlugin>()

    override fun getVendorId(): Int = vendorId

    protected fun addPlugin(plugin: FeaturePlugin) {
        plugins[plugin.featureId] = plugin
    }

    protected fun startAll() = plugins.values.forEach { it.start() }

    protected fun stopAll() = plugins.values.forEach { it.stop() }

    override fun handleData(packet: Packet) {
        // A packet whose feature has no plugin is dropped.
        plugins[packet.feature]?.handlePacket(packet)
    }
}
