/*
 * Holds the shared state of component implementations: a name, a type, and lists of properties,
 * error model names, connections, subcomponents, flow implementations and call sequences, all
 * starting empty. Subclasses supply toXml. The getters hand out the live lists, so adding an item
 * through a getter changes what the next toXml call writes.
 */
package brisavia;

import java.util.ArrayList;

public abstract class AaxlComponentImpl {

    protected String name;
    protected String type;
    protected ArrayList<AaxlProperty> properties = new ArrayList<>();
    /**
     * These are plain strings. In the implementation writers, each one becomes the
     * errorModelClassifier attribute of its own annex subclause.
     */
    protected ArrayList<String> errorModels = new ArrayList<>();
    protected ArrayList<AaxlConnection> connections = new ArrayList<>();
    protected ArrayList<AaxlSubcomponent> subcomponents = new ArrayList<>();
    protected ArrayList<AaxlFlowImpl> flowImpls = new ArrayList<>();
    protected ArrayList<AaxlCallSequence> callSequences = new ArrayList<>();

    public ArrayList<AaxlProperty> getProperties() {
        return properties;
    }

    public ArrayList<AaxlSubcomponent> getSubcomponents() {
        return subcomponents;
    }

    public ArrayList<String> getErrorModels() {
        return errorModels;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<AaxlConnection> getConnections() {
        return connections;
    }

    public abstract String toXml();

    public ArrayList<AaxlFlowImpl> getFlowImpls() {
        return flowImpls;
    }

    public void setFlowImpls(ArrayList<AaxlFlowImpl> flowImpls) {
        this.flowImpls = flowImpls;
    }

    public ArrayList<AaxlCallSequence> getCallSequences() {
        return callSequences;
    }

    public void setCallSequences(ArrayList<AaxlCallSequence> callSequences) {
        this.callSequences = callSequences;
    }

}
