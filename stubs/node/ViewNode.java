// Stands in for a node type of the resolvable-future support code (node.ViewNode) that app.compat.CompatUtils names; type only.
package node;

public class ViewNode {
}
