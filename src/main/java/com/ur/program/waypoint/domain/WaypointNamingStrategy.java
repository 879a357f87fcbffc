package com.ur.program.waypoint.domain;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.lang.naming.NamingStrategy;
import com.ur.move.PositionReference;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;

import gui.program.position.MeasuredWaypointScriptGeneration;
import gui.program.position.WaypointNode;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Naming strategy for WaypointNode. A name already held by another position reference links this
 * waypoint to it rather than making the name unique.
 */
public class WaypointNamingStrategy extends NamingStrategy {

  private final NamingService namingService;

  @Inject
  WaypointNamingStrategy(NamingService namingService) {
    super(WaypointNode.class);
    this.namingService = namingService;
  }

  @Override
  public void setName(NamedEntity namedEntity, String nameCandidate) {
    // Blank names and the default waypoint name are ignored, so the current name stays unchanged.
    if (StringUtils.isNullOrOnlyWhitespace(nameCandidate) || EqualsUtil.equals(nameCandidate, LanguagePack.getDefaultWaypointName())) {
      return;
    }

    WaypointNode waypoint = (WaypointNode) namedEntity;
    nameCandidate = convertToValidName(nameCandidate);

    // Variable waypoints keep their name. Nothing below runs for them.
    if (waypoint.getPositionNodeType() == PositionNodeType.VARIABLE) {
      return;
    }

    List<NamedEntity> sameNameEntities = namingService.getEntitiesWithName(nameCandidate);
    sameNameEntities.remove(waypoint); // User may set the same name again. That does nothing. Waypoint should stay linked if it is
    PositionReference closestPR = null;

    if (!sameNameEntities.isEmpty()) {
      // got dups
      List<PositionReference> positionReferencesToLink = new ArrayList<PositionReference>();
      Iterator<NamedEntity> sameNameEntityIterator = sameNameEntities.iterator();

      // from the same-named waypoints, put the potential position references aside and remove them from the list of set-name candidates
      while (sameNameEntityIterator.hasNext()) {
        NamedEntity each = sameNameEntityIterator.next();

        // Non-linkable waypoints stay in sameNameEntities. That makes them a conflict, which
        // forces a unique name further down.
        if (each instanceof WaypointNode && !((WaypointNode) each).isLinkable()) continue;

        if (each instanceof PositionReference) {
          PositionReference positionReference = (PositionReference) each;
          if (!waypoint.isLinkedTo(positionReference)) positionReferencesToLink.add(positionReference);
          // References already linked to this waypoint are dropped without being queued, so
          // sharing a name only with them is not a conflict.
          sameNameEntityIterator.remove();
        }
      }

      boolean conflictsExist = sameNameEntities.size() > 0 || positionReferencesToLink.size() > 0;

      if (conflictsExist) {
        // pick the closest of the position references to link to
        closestPR = findClosestPositionReference(waypoint, positionReferencesToLink);

        // can't link, because old entity is not referenceable, or not a position
        boolean linkWaypoint = sameNameEntities.size() == 0 && positionReferencesToLink.size() > 0 && waypoint.isLinkable();
        // Linking needs every same-named entity to be a linkable position reference and the
        // waypoint itself to be linkable. Otherwise the old name is kept, or a unique variant is
        // used if the old name already equals the candidate.
        if (!linkWaypoint) {
          closestPR = null;
          // keep the current name, or make it unique if it already equals the candidate
          if (EqualsUtil.equals(waypoint.getName(), nameCandidate))
            nameCandidate = namingService.makeUniqueName(WaypointNode.class, nameCandidate);
          else
            nameCandidate = waypoint.getName();
        }
      }
    }

    if (!EqualsUtil.equals(waypoint.getName(), nameCandidate)) {
        // This lookup uses the old name and runs before renaming, because setWaypointName chooses
        // its path by how many entities share that name.
        List<NamedEntity> entities = namingService.getEntitiesWithName(waypoint.getName());
        setWaypointName(nameCandidate, waypoint, entities);
        waypoint.textHasChanged();
    }

    if (closestPR != null) {
      // This lookup runs after the rename, so it finds every waypoint that now shares the name
      // with closestPR. All of them get linked.
      List<NamedEntity> linkedWaypoints = namingService.getEntitiesWithName(waypoint.getName()); // get entities for the new name.
      linkPositionReferenceWaypoints(waypoint, linkedWaypoints, closestPR);
    }
  }

  @Override
  public List<String> getAdditionalReservedNames(String wayPointName) {
    List<String> additionalReservedNames = new ArrayList<String>();

    additionalReservedNames.add(MeasuredWaypointScriptGeneration.getPoseVariableName(wayPointName));
    additionalReservedNames.add(MeasuredWaypointScriptGeneration.getPoseVariableRelativeFromName(wayPointName));
    additionalReservedNames.add(MeasuredWaypointScriptGeneration.getPoseVariableRelativeToName(wayPointName));
    additionalReservedNames.add(MeasuredWaypointScriptGeneration.getQnearVariableName(wayPointName));

    return additionalReservedNames;
  }

  public void linkPositionReferenceWaypoints(WaypointNode waypoint, Iterable<NamedEntity> linkedWaypoints, PositionReference closestPR) {
    waypoint.linkTo(closestPR);
    waypoint.textHasChanged();
    for (NamedEntity e : linkedWaypoints) {
      // Skips the waypoint and closestPR themselves, so neither is linked to itself.
      if (e != waypoint && e != closestPR && e instanceof WaypointNode) {
        WaypointNode linkedWaypoint = (WaypointNode) e;
        linkedWaypoint.linkTo(closestPR);
        linkedWaypoint.textHasChanged();
      }
    }
  }

  private void setWaypointName(String nameCandidate, WaypointNode waypoint, List<NamedEntity> entities) {
    // several entities share the old name, so the linked ones are renamed together
    if (entities.size() > 1) {
      makeAllLinkedWaypointNamesSame(entities, nameCandidate, waypoint);
    } else {
      waypoint.setName(nameCandidate);
    }
  }

  /*
   * If there is more than one entity with the same name and they are all waypoints linked to this one, then the name change for this one has to be
   * applied to all of them.
   */
  @CompoundProgramChange
  private void makeAllLinkedWaypointNamesSame(List<NamedEntity> sameNameEntities, String nameCandidate, final WaypointNode waypoint) {
    // The old name is read once before the loop, because the waypoint may itself be one of the
    // references renamed below.
    String oldName = waypoint.getName();

    for (NamedEntity each : sameNameEntities) {
      if (each instanceof WaypointNode && !((WaypointNode) each).isLinkable()) continue;

      if (each instanceof PositionReference) {
        PositionReference positionReference = (PositionReference) each;
        if (waypoint.isLinkedTo(positionReference)) {
          // The naming service index is updated with the old name before the entity's own name
          // changes.
          namingService.updateName(positionReference, oldName, nameCandidate);
          positionReference.setName(nameCandidate);
        }
      }
    }
  }

  /**
   * Returns null for an empty collection. Because of "<=", ties go to the later element. If every
   * distance is Double.MAX_VALUE (undefined positions), the last reference is returned.
   */
  private PositionReference findClosestPositionReference(WaypointNode waypoint, Collection<PositionReference> sameNamePRs) {
    PositionReference result = null;
    double closestDist = Double.MAX_VALUE;

    for (PositionReference each : sameNamePRs) {
      if (result == null) result = each;

      double dist = distance(each, waypoint);
      if (dist <= closestDist) {
        closestDist = dist;
        result = each;
      }
    }

    return result;
  }

  private double distance(PositionReference each, WaypointNode waypoint) {
    // Either side undefined means it ranks farthest, but it can still be chosen when nothing is
    // closer.
    if (each.isUndefined() || waypoint.isUndefined())
      return Double.MAX_VALUE;

    return each.getToolPosition().distance(waypoint.getToolPosition());
  }

}
