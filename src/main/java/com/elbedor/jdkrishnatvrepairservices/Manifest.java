package com.elbedor.jdkrishnatvrepairservices;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.elbedor.jdkrishnatvrepairservices.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
