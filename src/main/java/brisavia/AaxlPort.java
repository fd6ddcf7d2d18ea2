package brisavia;

/**
 * This is the superclass for any AADL port in data or event ports.
 */
public abstract class AaxlPort extends AaxlFeature {

}
