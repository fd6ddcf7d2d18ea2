package brisavia;

/**
 * This is the parent class for AADL port connections.  It inherits from the AaxlConnection class.
 */
public abstract class AaxlPortConnection extends AaxlConnection {

}
