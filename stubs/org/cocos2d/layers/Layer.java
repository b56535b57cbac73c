// Stand-in for the cocos2d-android engine's Layer, with no renderer: a plain node that holds a screen's parts.
package org.cocos2d.layers;

import org.cocos2d.nodes.CocosNode;

public class Layer extends CocosNode {
}
