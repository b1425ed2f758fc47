/*
 * Holds one replaceable Project reference, so code sharing the container sees whichever project
 * was set last.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.project._2017.Project;

public class ProjectContainer {
    private Project proj;

    public ProjectContainer(Project p) {
        this.proj = p;
    }

    public Project getProject() {
        return proj;
    }

    public void setProject(Project project) {
        proj = project;
    }
}
