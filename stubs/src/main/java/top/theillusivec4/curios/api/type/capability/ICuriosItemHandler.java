// Stand-in for Curios' ICuriosItemHandler.
package top.theillusivec4.curios.api.type.capability;

/**
 * Declares only getCurios, unlike Curios' fuller interface.
 */
public interface ICuriosItemHandler {
	java.util.Map<String, top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler> getCurios();
}
