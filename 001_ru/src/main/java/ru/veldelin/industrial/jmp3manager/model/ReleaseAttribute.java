/*
 * Flags a release can carry, each printing a short label; a set of them keeps declaration order.
 */
package ru.veldelin.industrial.jmp3manager.model;

public enum ReleaseAttribute
{
    LIMITED_EDITION
    {
        @Override
        public String toString() { return "Lim.Ed."; }
    },
    BOOTLEG 
    {
        @Override
        public String toString() { return "Bootleg"; }
    },
    PROMO 
    {
        @Override
        public String toString() { return "Promo"; }
    };
}
