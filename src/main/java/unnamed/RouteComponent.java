package unnamed;

import com.autonavi.minimap.ajx3.context.IAjxContext;

import java.util.ArrayList;

/**
 * 路线组件: the routes that the AJX map view and the overlay module ask for. PatchModules
 * registers it like its other components and hands it out by getRouteComponent.
 */
public interface RouteComponent extends BaseInterface {

    /**
     * Draws the route that routeParam describes on the map of the AJX map view. routes is the
     * view's route list, emptied by the caller before the request.
     */
    void requestRoute(String routeParam, IAjxContext context, ArrayList<Object> routes, RouteCallback callback);

    /**
     * Draws the given route points as a preview line and fits the camera to them.
     */
    void previewRoute(String points, IAjxContext context);

    /**
     * Removes the preview line drawn by previewRoute.
     */
    void clearRoute();

    /**
     * Switches the map between north up and the previewed route's direction.
     */
    void changeMapOrientation();
}
