/*
 * Combines ServiceBase and ServiceExtension without adding any methods of its own.
 */
package unnamed;

public interface AdRequestService extends ServiceBase, ServiceExtension {
}
