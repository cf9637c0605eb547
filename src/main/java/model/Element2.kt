/*
 * Marks entities that are elements; Node2 and Link build on it.
 */
package model

interface Element2 : Entity
