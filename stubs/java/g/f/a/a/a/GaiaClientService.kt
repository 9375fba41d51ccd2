package g.f.a.a.a

import g.f.a.a.a.b.GaiaLink
import g.f.a.a.a.d.f.Vendor
import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.f.PublicationManager
import g.f.a.a.a.g.RequestManager
import g.f.a.a.a.i.Upgrader

/**
 * Stand-in for the GAIA client core (vendor library, no public package): holds the one link to a
 * device, the publication and request managers, and the vendors that the link's packets go to.
 */
object GaiaClientService {
    @JvmStatic
    val publicationManager = PublicationManager()
    @JvmStatic
    val requestManager = RequestManager()
    val link = GaiaLink(publicationManager)
    val upgrader = Upgrader(link, publicationManager)

    @JvmStatic
    val sender: Sender
        get() = link

    init {
        link.addVendor(upgrader)
    }

    fun addVendor(vendor: Vendor) = link.addVendor(vendor)

    fun removeVendor(vendor: Vendor) = link.removeVendor(vendor)
}
