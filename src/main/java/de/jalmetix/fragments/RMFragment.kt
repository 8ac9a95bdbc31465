/*
 * Gives fragments shared access to the app-wide API objects held by the ScarpedApp singleton. Each
 * API property is a lazy delegate that reads the singleton's scarpedApp on first use and then
 * keeps that reference for the life of the fragment instance. Subclasses override updateUI to
 * refresh their views, and they reach the host activity through rMActivity.
 */
package de.jalmetix.fragments

import androidx.fragment.app.Fragment
import de.jalmetix.main.RMActivity
import de.jalmetix.scarpedAPI.AssetLoaderAPI
import de.jalmetix.scarpedAPI.ConfigurationAPI
import de.jalmetix.scarpedAPI.DisplayInformationAPI
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.GeoProcessingAPI
import de.jalmetix.scarpedAPI.GeographyAPI
import de.jalmetix.scarpedAPI.InternationalizationAPI
import de.jalmetix.scarpedAPI.MenuStructureAPI
import de.jalmetix.scarpedAPI.NavigationAPI
import de.jalmetix.scarpedAPI.NetworkAPI
import de.jalmetix.scarpedAPI.OfflineCoverageAPI
import de.jalmetix.scarpedAPI.RoutingAPI
import de.jalmetix.scarpedAPI.ScarpedRendererAPI
import de.jalmetix.scarpedAPI.ServerCommunicationAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.SplashScreenAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.utils.ScarpedApp

open class RMFragment : Fragment() {

    /**
     * The singleton is fetched on first read, and every API property below reads through it. The
     * default lazy delegate synchronizes that first read across threads.
     */
    val scarpedApp: ScarpedApp by lazy {
        ScarpedApp.getInstance()
    }

    /**
     * Each API property follows this pattern: the lookup runs on first read and the result is
     * cached. If the singleton later swaps an API object, this fragment keeps the old one.
     */
    val assetLoaderAPI: AssetLoaderAPI by lazy {
        scarpedApp.scarpedApp.assetLoaderAPI
    }

    val configurationAPI: ConfigurationAPI by lazy {
        scarpedApp.scarpedApp.configurationAPI
    }

    val displayInformationAPI: DisplayInformationAPI by lazy {
        scarpedApp.scarpedApp.displayInformationAPI
    }

    val dynamicRegionsAPI: DynamicRegionsAPI by lazy {
        scarpedApp.scarpedApp.dynamicRegionsAPI
    }

    val geographyAPI: GeographyAPI by lazy {
        scarpedApp.scarpedApp.geographyAPI
    }

    val geoProcessingAPI: GeoProcessingAPI by lazy {
        scarpedApp.scarpedApp.geoProcessingAPI
    }

    val internationalizationAPI: InternationalizationAPI by lazy {
        scarpedApp.scarpedApp.internationalizationAPI
    }


    val menuStructureAPI: MenuStructureAPI by lazy {
        scarpedApp.scarpedApp.menuStructureAPI
    }

    val navigationAPI: NavigationAPI by lazy {
        scarpedApp.scarpedApp.navigationAPI
    }

    val networkAPI: NetworkAPI by lazy {
        scarpedApp.scarpedApp.networkAPI
    }


    val offlineCoverageAPI: OfflineCoverageAPI by lazy {
        scarpedApp.scarpedApp.offlineCoverageAPI
    }

    val routingAPI: RoutingAPI by lazy {
        scarpedApp.scarpedApp.routingAPI
    }

    val scarpedRendererAPI: ScarpedRendererAPI by lazy {
        scarpedApp.scarpedApp.scarpedRendererAPI
    }

    val serverCommunicationAPI: ServerCommunicationAPI by lazy {
        scarpedApp.scarpedApp.serverCommunicationAPI
    }


    val shapeDatabaseAPI: ShapeDatabaseAPI by lazy {
        scarpedApp.scarpedApp.shapeDatabaseAPI
    }

    val shapeLayerAPI: ShapeLayerAPI by lazy {
        scarpedApp.scarpedApp.shapeLayerAPI
    }

    val splashScreenAPI: SplashScreenAPI by lazy {
        scarpedApp.scarpedApp.splashScreenAPI
    }

    val trackManagerAPI: TrackManagerAPI by lazy {
        scarpedApp.scarpedApp.trackManagerAPI
    }


    /**
     * Does nothing by default, so calling it on the base class has no effect until a subclass
     * overrides it.
     */
    open fun updateUI() {

    }

    /**
     * Re-evaluated on every read. The cast throws if the fragment is detached and activity is
     * null, or if the host is another activity type. Read it only while the fragment is attached
     * to an RMActivity.
     */
    val rMActivity: RMActivity get() = activity as RMActivity
}
