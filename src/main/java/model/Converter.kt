/*
 * Declares conversions and lookups between the model kinds (entities, elements, nodes, links,
 * groups, sessions, items and parameters) and types from other packages, plus many boolean tests
 * on each kind. Element2, Node2, Link and Group all extend Entity, and Segment extends Session, so
 * members that take an entity or a session also accept those subtypes. No member has a body, so
 * all behaviour comes from implementations.
 */
package model

import java.util.ArrayList

import types.Handle
import types.Info
import types.Meta
import types.Result1
import types.Slot
import types.Token
import types.Value0

import app.util3.Box
import app.util3.Frame

import descriptors.Value1

/**
 * Implementations must also provide intersects from Intersector.
 */
interface Converter : Intersector {

    fun toElement(entity: Entity): Element2

    fun wrap(segment: Segment): Value0

    /**
     * The raw ArrayList<*> leaves the element type unchecked at compile time.
     */
    fun combine(list: ArrayList<*>): Result1

    fun sameSession(a: Session, b: Session): Boolean

    fun infoOf(entity: Entity): Info

    fun metaOf(entity: Entity): Meta

    fun elementOf(entity: Entity): Element2

    /**
     * tokenOf and handleOf may return null, while handleFor, handleOfLink and handleOfElement
     * always return a Handle.
     */
    fun tokenOf(element: Element2): Token?

    fun handleOf(entity: Entity): Handle?

    fun handleFor(element: Element2, force: Boolean): Handle

    /**
     * Both group lookups return a nullable Handle.
     */
    fun handleOfGroup(group: Group): Handle?
    fun groupHandle(group: Group): Handle?

    fun checkEntity(entity: Entity): Boolean

    fun checkElement(element: Element2): Boolean

    fun resultOf(entity: Entity): Result1

    fun resultOfNode(node: Node2): Result1

    fun assignSession(element: Element2, session: Session)

    fun itemCount(items: ItemCollection): Int

    fun checkNode(node: Node2): Boolean

    /**
     * itemAt, entityItemAt and collectionItemAt take a plain Int index, and their signatures set
     * no range on it.
     */
    fun itemAt(element: Element2, index: Int): Item

    fun entityItemAt(entity: Entity, index: Int): Item

    fun checkItem(item: Item): Boolean

    fun checkSession(session: Session): Boolean

    fun frameOf(node: Node2): Frame

    fun testSession(session: Session): Boolean

    fun boxOf(element: Element2): Box

    fun collectionItemAt(items: ItemCollection, index: Int): Item

    fun parameterMatches(parameter: Parameter, session: Session): Boolean

    fun matchesSession(session: Session): Boolean

    fun testElement(element: Element2): Boolean

    fun acceptsSession(session: Session): Boolean

    fun testEntity(entity: Entity): Boolean

    fun nodeOf(element: Element2): Node2

    fun itemsOf(element: Element2): ItemCollection

    fun slotOf(element: Element2): Slot

    fun entityCount(entity: Entity): Int

    fun parameterIndex(parameter: Parameter): Int

    fun entitiesOf(session: Session): Collection<Entity>

    fun validSession(session: Session): Boolean

    fun resolve(entity: Entity): Entity

    fun validElement(element: Element2): Boolean

    fun acceptsElement(element: Element2): Boolean

    fun sessionSize(session: Session): Int

    fun handleOfLink(link: Link): Handle

    fun matchesEntity(entity: Entity): Boolean

    fun matchesElement(element: Element2): Boolean

    fun parameterAt(session: Session, index: Int): Parameter

    fun qualifiesElement(element: Element2): Boolean

    fun acceptsEntity(entity: Entity): Boolean

    fun qualifiesSession(session: Session): Boolean

    fun entitiesOfElement(element: Element2): Collection<Entity>

    fun verifiesSession(session: Session): Boolean

    fun handleOfElement(element: Element2): Handle

    fun verifiesElement(element: Element2): Boolean

    fun resultOfItem(item: Item): Result1

    fun matchesNode(node: Node2): Boolean

    fun valueOf(reference: Reference): Value1

    fun validEntity(entity: Entity): Boolean

    fun sessionOf(entity: Entity): Session

    fun attachmentOf(node: Node2): Attachment

    fun indexOfItem(item: Item): Int
}
