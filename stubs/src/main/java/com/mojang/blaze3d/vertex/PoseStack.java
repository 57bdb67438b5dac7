// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the stack of pose matrices a screen draws with.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class PoseStack {
    private final Pose last = new Pose();

    public Pose m_85850_() {
        return last;
    }

    public static final class Pose {
        private final Matrix4f pose = new Matrix4f();

        public Matrix4f m_252922_() {
            return pose;
        }
    }
}
