/*
 * Holds the shared state of component types: a name plus lists of features, properties,
 * connections and flow specifications, each starting empty. Subclasses supply toXml. The getters
 * return the live lists, so callers add items by changing those lists directly, and the next toXml
 * call writes what they added.
 */
package brisavia;

import java.util.ArrayList;

public abstract class AaxlComponent {

    protected String name;
    protected ArrayList<AaxlFeature> features = new ArrayList<>();
    protected ArrayList<AaxlProperty> properties = new ArrayList<>();
    protected ArrayList<AaxlConnection> connections = new ArrayList<>();
    protected ArrayList<AaxlFlowSpec> flowSpecs = new ArrayList<>();

    public ArrayList<AaxlFeature> getFeatures() {
        return features;
    }

    public ArrayList<AaxlProperty> getProperties() {
        return properties;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<AaxlConnection> getConnections() {
        return connections;
    }

    public abstract String toXml();

    public ArrayList<AaxlFlowSpec> getFlowSpecs() {
        return flowSpecs;
    }

    public void setFlowSpecs(ArrayList<AaxlFlowSpec> flowSpecs) {
        this.flowSpecs = flowSpecs;
    }

}
